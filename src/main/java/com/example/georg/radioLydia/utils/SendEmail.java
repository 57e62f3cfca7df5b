package com.example.georg.radioLydia.utils;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Sends m off the main thread; the result says whether it was sent.
 */
public class SendEmail extends AsyncTask<Void, Void, Boolean> {

    public SendMail m;

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            m.send();
            return true;
        } catch (Exception e) {
            Log.e("SendEmail", "mail not sent", e);
            return false;
        }
    }
}
