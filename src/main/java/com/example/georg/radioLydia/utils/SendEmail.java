package com.example.georg.radioLydia.utils;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Sends m off the main thread.
 */
public class SendEmail extends AsyncTask<Void, Void, Void> {

    public SendMail m;

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            m.send();
        } catch (Exception e) {
            Log.e("SendEmail", "mail not sent", e);
        }
        return null;
    }
}
