/*
 * Builds a contact screen: a tappable phone number and a row of icon buttons hand off to outside
 * apps through intents, and a four-field form mails its text through a background task.
 * onCreateView inflates the layout, keeps the form fields and buttons in fields, tints most icons,
 * and registers one shared listener for every link button and a separate one for the send button.
 * Sending first requires non-blank text in all fields and a working network, reporting either
 * problem in a dialog. sendMessage then builds a SendEmail task, fills in its SendMail object and
 * starts it, and the task's result decides the dialog shown and whether the form is cleared.
 */
package com.example.georg.radioLydia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.georg.radioLydia.utils.SendEmail;
import com.example.georg.radioLydia.utils.SendMail;
import com.example.georg.radioLydia.utils.Utils;

public class ContactFragment extends Fragment {

    TextView tel_num;
    ImageButton facebook, twitter, youtube, mail, web, instagram, find_us;
    Button send;
    LinearLayout contactLayout;
    SendEmail sendTask;
    EditText name_edt, email_edt, subject_edt, message_edt;

    /**
     * The profile links are fields because the Facebook and Twitter cases each use theirs twice:
     * inside an app URI, then as the plain web fallback.
     */
    String facebookLink="https://www.facebook.com/ExampleStationCity/";
    String twitterLink="https://twitter.com/examplestation";
    String youtubeLink="https://www.youtube.com/user/Examplestationcountry";
    String instagramLink="https://www.instagram.com/examplestationcity";
    /**
     * This one Utils instance serves the validation and network alerts, the network check and the
     * result dialogs.
     */
    Utils utils=new Utils();


    public ContactFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_contact, container, false);
        v.setBackgroundResource(R.drawable.lydia_bg);
        // Nothing is set on the toolbar; the screen title is written into the layout's title_text
        // view instead.
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        // Simulating a title for this
        TextView title = v.findViewById(R.id.title_text);
        title.setText("Επικοινωνία");

        name_edt=v.findViewById(R.id.name);
        email_edt=v.findViewById(R.id.email);
        subject_edt=v.findViewById(R.id.subject);
        message_edt=v.findViewById(R.id.message);
        // The scrolling movement method lets a long message scroll inside the EditText.
        message_edt.setMovementMethod(new ScrollingMovementMethod());
        tel_num=v.findViewById(R.id.tel_num);
        tel_num.setOnClickListener(onClickListener);
        find_us=v.findViewById(R.id.find_us);
        find_us.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        find_us.setOnClickListener(onClickListener);
        facebook=v.findViewById(R.id.facebook_c);
        facebook.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        facebook.setOnClickListener(onClickListener);
        twitter=v.findViewById(R.id.twitter_c);
        twitter.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        twitter.setOnClickListener(onClickListener);
        youtube=v.findViewById(R.id.youtube_c);
        youtube.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        youtube.setOnClickListener(onClickListener);
        mail=v.findViewById(R.id.mail);
        mail.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        mail.setOnClickListener(onClickListener);
        // Unlike the other icons, the web button gets no color filter and keeps its drawable's own
        // colors.
        web=v.findViewById(R.id.web);
        web.setOnClickListener(onClickListener);
        instagram=v.findViewById(R.id.instagram);
        instagram.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        instagram.setOnClickListener(onClickListener);
        send=v.findViewById(R.id.sendBtn);
        // The send button has its own listener, so only this handler reads the form fields.
        View.OnClickListener onClickListener_send = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.sendBtn:
                        String name=name_edt.getText().toString();
                        String email=email_edt.getText().toString();
                        String subject=subject_edt.getText().toString();
                        String message=message_edt.getText().toString();

                        // trim() makes whitespace-only input count as empty: a name of "   " trims
                        // to "", the alert shows and nothing is sent. The network check runs only
                        // once all four fields are filled.
                        if(name.trim().isEmpty() || email.trim().isEmpty() || subject.trim().isEmpty() || message.trim().isEmpty()){
                                utils.AlertDialog(getContext(),"Συμπληρώστε όλα τα πεδία");
                        }else{
                            if(!utils.isNetworkAvailable(getContext())){
                                utils.AlertDialog(getContext(),"Δεν υπάρχει σύνδεση στο διαδίκτυο.");
                            }else{
                                // The alert and, once sent, the cleared fields follow the send.
                                sendMessage(email,subject,message);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        send.setOnClickListener(onClickListener_send);

        return v;
    }
    /**
     * from is the address the user typed and becomes the mail's sender, while the recipients are
     * fixed in toArr; subject and body come straight from the form.
     */
    private void sendMessage(String from,String subject, String body){
        String[] toArr = {"info@station.example"}; // This is an array, and you can add more emails, just separate them with a coma
        // The anonymous subclass overrides onPostExecute so the task's Boolean result is handled
        // inside the fragment, with access to its views.
        SendEmail task = new SendEmail() {
            @Override
            protected void onPostExecute(Boolean sent) {
                // The screen may have closed while the mail was on its way.
                if (getContext() == null) {
                    return;
                }
                // The fields are cleared only on success; on failure the entered text stays for
                // another attempt.
                if (sent) {
                    utils.AlertDialog(getContext(),"Το μήνυμα στάλθηκε με επιτυχία.");
                    name_edt.setText("");
                    email_edt.setText("");
                    subject_edt.setText("");
                    message_edt.setText("");
                } else {
                    utils.AlertDialog(getContext(),"Το μήνυμα δεν στάλθηκε.");
                }
            }
        };
        // The SendMail object is built and every field on it is set before execute(), which is the
        // last step.
        task.m = new SendMail("info@station.example", "YOUR_MAIL_PASSWORD");
        // Fill in sender, body, recipients and subject of the mail
        task.m.set_from(from);
        task.m.setBody(body);
        task.m.set_to(toArr);
        task.m.set_subject(subject);
        task.execute();
    }


    /**
     * Field initializers run at construction, so this listener is already non-null when
     * onCreateView registers it, even though it is declared below that method.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatch is by view id; an id with no case does nothing.
            switch (view.getId()) {
                case R.id.tel_num:
                    // ACTION_DIAL only opens the dialer with the number filled in; placing the
                    // call is left to the user.
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000000"));
                    getActivity().startActivity(call);
                    break;
                case R.id.find_us:
                    Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("https://goo.gl/maps/ExampleLocation"));
                    getActivity().startActivity(map);
                    break;
                case R.id.facebook_c:
                    try{
                        Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("fb://facewebmodal/f?href=" + facebookLink));
                        getActivity().startActivity(facebook);
                    }catch(Exception e){
                        Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(facebookLink));
                        getActivity().startActivity(facebook);
                    }
                    break;
                case R.id.twitter_c:
                    try{
                        Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://"+twitterLink));
                        getActivity().startActivity(twitter);
                    }catch (Exception e){
                        Intent twitter = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(twitterLink));
                        getActivity().startActivity(twitter);
                    }

                    break;
                case R.id.mail:
                    // ACTION_SENDTO with a mailto: URI limits the choice to mail apps, and the
                    // subject extra starts blank.
                    Intent mail_intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    mail_intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    mail_intent.setData(Uri.parse("mailto:info@station.example")); // or just "mailto:" for blank
                    // Without a mail app nothing opens.
                    try {
                        startActivity(mail_intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    break;
                case R.id.instagram:
                    // Instagram, YouTube and the website open only as web URIs, with no app scheme
                    // tried first.
                    Intent instagram_intent=new Intent(Intent.ACTION_VIEW, Uri.parse(instagramLink));
                    getActivity().startActivity(instagram_intent);
                    break;
                case R.id.youtube_c:
                    Intent youtube_intent=new Intent(Intent.ACTION_VIEW,Uri.parse(youtubeLink));
                    getActivity().startActivity(youtube_intent);
                    break;
                case R.id.web:
                    Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://station.example/"));
                    getActivity().startActivity(web_intent);
                    break;
            }
        }
    };
}
