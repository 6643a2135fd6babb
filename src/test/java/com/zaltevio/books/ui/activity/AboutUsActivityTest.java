/*
 * Opens the about screen against the stub server. It checks the version text and the contact rows
 * that the server's answers fill in.
 */
package com.zaltevio.books.ui.activity;

import android.widget.TextView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutUsActivityTest extends AppTestBase {

    @Test
    public void showsVersionAndTheServersContacts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView email = about.findViewById(R.id.about_contact_email);
        TextView qq = about.findViewById(R.id.about_contact_qq);
        // Waits until the email row shows the server's value and the QQ row no longer starts with
        // "QQ", meaning an answer has overwritten it.
        waitUntil(() -> email.getText().toString().equals("service@app.example")
                && !qq.getText().toString().startsWith("QQ"));
        assertEquals("1.0.5", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
        // the QQ and the QQ-group answers both write this row
        assertTrue(qq.getText().toString(), Arrays.asList("800012345", "612345678").contains(qq.getText().toString()));
    }
}
