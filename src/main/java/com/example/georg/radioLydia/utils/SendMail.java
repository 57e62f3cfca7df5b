/*
 * Builds one plain-text MIME message from fields set beforehand and sends it with javax.mail. Each
 * send builds a new Session from fresh properties. Changes to the system properties therefore
 * apply to the next send.
 */
package com.example.georg.radioLydia.utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A mail sent over SMTP. The server is the mail.smtp.host and mail.smtp.port system properties,
 * the station's mail server by default; the sender logs in as user when the server offers it.
 */
public class SendMail {

    private String user;
    private String password;
    private String from;
    private String[] to;
    private String subject;
    private String body;

    public SendMail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void set_from(String from) {
        this.from = from;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Each address becomes one TO recipient. from and to must be set before send is called.
     */
    public void set_to(String[] to) {
        this.to = to;
    }

    public void set_subject(String subject) {
        this.subject = subject;
    }

    public void send() throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "mail.station.example"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        // auth true, together with the user and password given to Transport.send, makes the
        // transport log in.
        props.put("mail.smtp.auth", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        // A malformed address throws AddressException, which is a MessagingException, before any
        // connection is made.
        message.setFrom(new InternetAddress(from));
        for (String address : to) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
        }
        // Subject and body are encoded as UTF-8, so non-ASCII text survives the trip.
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message, user, password);
    }
}
