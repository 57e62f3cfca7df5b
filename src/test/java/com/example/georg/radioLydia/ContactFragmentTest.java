/*
 * Drives the contact screen through Robolectric. Each test opens it through the Station rule,
 * fills the four form fields, taps send and reads the alert that follows. The cases cover a blank
 * field, no network, an SMTP port with nothing listening and a real SMTP server. Each checks the
 * alert text and whether the form keeps or clears its text. A last test clicks each contact button
 * and checks the intent it starts. The sending tests set mail.smtp.host and mail.smtp.port, which
 * SendMail reads on each send.
 */
package com.example.georg.radioLydia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jakarta.mail.internet.MimeMessage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @Rule
    public Station station = new Station();

    private MainActivity activity;
    /**
     * These are the form fields in the order send types into them and typed reads them back.
     */
    private final int[] fields = {R.id.name, R.id.email, R.id.subject, R.id.message};

    @Before
    public void openContact() {
        activity = Station.open(R.id.navigation_contact);
    }

    /** Types the texts into name, email, subject and message, taps send and returns the alert. */
    private String send(String... texts) throws InterruptedException {
        // texts must hold at least four strings, one per field, or the loop indexes past its end.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
        activity.findViewById(R.id.sendBtn).performClick();
        // The alert can appear after the click returns, so the test waits for a dialog before
        // reading its message.
        Station.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String typed() {
        StringBuilder typed = new StringBuilder();
        for (int field : fields) {
            // Each field's text is followed by '|'. Four empty fields therefore read "||||", and a
            // field of spaces stays visible as its spaces.
            typed.append(((EditText) activity.findViewById(field)).getText()).append('|');
        }
        return typed.toString();
    }

    @Test
    public void emptyFieldIsRefusedAndKeepsTheText() throws InterruptedException {
        // A subject of only spaces is expected to count as empty.
        assertEquals("Συμπληρώστε όλα τα πεδία", send("Μαρία", "maria@example.com", "  ", "Γεια"));
        assertEquals("Μαρία|maria@example.com|  |Γεια|", typed());
    }

    @Test
    public void offlineGivesNoInternetAlertAndKeepsTheText() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must refuse to send and keep the form as typed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("Δεν υπάρχει σύνδεση στο διαδίκτυο.", send("Μαρία", "maria@example.com", "Θέμα", "Γεια"));
        assertEquals("Μαρία|maria@example.com|Θέμα|Γεια|", typed());
    }

    @Test
    public void failedSendSaysSoAndKeepsTheText() throws Exception {
        // Binding to port 0 takes a free port. Closing it leaves that port with nothing listening,
        // so the SMTP connection fails and the mail is not sent.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        // These properties outlive the test. Every test that sends sets both, so test order does
        // not matter.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(closed.getLocalPort()));
        assertEquals("Το μήνυμα δεν στάλθηκε.", send("Μαρία", "maria@example.com", "Αίτημα", "Ένα τραγούδι"));
        assertEquals("Μαρία|maria@example.com|Αίτημα|Ένα τραγούδι|", typed());
    }

    @Test
    public void mailGoesOverSmtpToTheStation() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            // This is the account on the test server that the app's send is expected to log in as.
            smtp.setUser("info@station.example", "YOUR_MAIL_PASSWORD");
            System.setProperty("mail.smtp.host", "127.0.0.1");
            // The server's actual port is read back through getSmtp().getPort() and handed to
            // SendMail via the property.
            System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));

            assertEquals("Το μήνυμα στάλθηκε με επιτυχία.", send("Μαρία", "maria@example.com", "Αίτημα", "Ένα τραγούδι"));
            // A mail that was sent clears all four fields.
            assertEquals("||||", typed());
            // Waits up to 10000 ms for one message to arrive.
            assertTrue(smtp.waitForIncomingEmail(10000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            // The sender is the address typed into the form, and the recipient is the station's
            // own address.
            assertEquals("maria@example.com", mail.getFrom()[0].toString());
            assertEquals("info@station.example", mail.getAllRecipients()[0].toString());
            assertEquals("Αίτημα", mail.getSubject());
            // Reading the body back as UTF-8 checks the encoding that SendMail sets.
            assertEquals("Ένα τραγούδι", new String(mail.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            smtp.stop();
        }
    }

    @Test
    public void contactLinksOpenTheirTargets() {
        int[] buttons = {R.id.tel_num, R.id.find_us, R.id.facebook_c, R.id.twitter_c, R.id.mail, R.id.instagram, R.id.youtube_c, R.id.web};
        String[] opened = {Intent.ACTION_DIAL + " tel:+10000000000", Intent.ACTION_VIEW + " https://goo.gl/maps/ExampleLocation",
                Intent.ACTION_VIEW + " fb://facewebmodal/f?href=https://www.facebook.com/ExampleStationCity/",
                Intent.ACTION_VIEW + " twitter://https://twitter.com/examplestation",
                Intent.ACTION_SENDTO + " mailto:info@station.example",
                Intent.ACTION_VIEW + " https://www.instagram.com/examplestationcity",
                Intent.ACTION_VIEW + " https://www.youtube.com/user/Examplestationcountry",
                Intent.ACTION_VIEW + " http://station.example/"};
        // buttons and opened are parallel arrays. getNextStartedActivity returns intents in start
        // order, so each click must start exactly its own intent.
        for (int i = 0; i < buttons.length; i++) {
            activity.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(opened[i], intent.getAction() + " " + intent.getDataString());
        }
    }
}
