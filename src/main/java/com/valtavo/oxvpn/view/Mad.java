/*
 * Full-screen ad screen built from a JSON string passed as the "ad" intent extra. onCreate parses
 * the fields, loads the logo and image with Picasso, fills the headline, rating and body, then
 * wires the buttons. The call-to-action opens targetUrl. The close icon, the close button and Back
 * each start MainActivity and finish this activity.
 */
package com.valtavo.oxvpn.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.network.giraffe.R;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class Mad extends Activity {



    /**
     * Filled from the JSON in onCreate; any field whose key is not reached keeps null, or 0 for
     * stars.
     */
    public String headline;
    public String bodyText;
    public String logoUrl;
    public double stars;
    public String targetUrl;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mad);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent must carry extras holding an "ad" string.
        String ad = extras.getString("ad");

        // Keys are read in the order logo, title, text, stars, target, Image. The first missing or
        // mistyped key throws and skips the rest, so JSON without "stars" sets headline and
        // bodyText but leaves targetUrl and imageUrl null.
        try {
            JSONObject jsonobject = new JSONObject(ad);

            logoUrl = jsonobject.getString("logo");
            headline = jsonobject.getString("title");
            bodyText = jsonobject.getString("text");
            stars = jsonobject.getDouble("stars");
            targetUrl = jsonobject.getString("target");
            imageUrl = jsonobject.getString("Image");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        ImageView icon = findViewById(R.id.ad_app_icon);
        Picasso.get()
            .load(logoUrl)
            .into(icon, null);

        ImageView media = findViewById(R.id.ad_media);
        Picasso.get()
                .load(imageUrl)
                .into(media, null);

        ((TextView) findViewById(R.id.ad_headline)).setText(headline);
        RatingBar  rating = findViewById(R.id.ad_stars);
        // RatingBar takes a float, so the double is narrowed, for example 4.5 becomes 4.5f.
        rating.setRating((float) stars);
        ((TextView) findViewById(R.id.ad_body)).setText(bodyText);

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity instead of only finishing, so closing always lands on the
                // main screen whatever was below this activity.
                Intent myIntent = new Intent(Mad.this, MainActivity.class);
                Mad.this.startActivity(myIntent);

                Mad.this.finish();
            }

        });

        Button btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Mad.this, MainActivity.class);
                Mad.this.startActivity(myIntent);

                Mad.this.finish();
            }

        });


        Button btn = findViewById(R.id.ad_call_to_action);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands targetUrl to whichever app handles ACTION_VIEW for it; this activity is
                // not finished and stays underneath.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Back takes the same route as the two close controls rather than the default finish.
        Intent myIntent = new Intent(Mad.this, MainActivity.class);
        Mad.this.startActivity(myIntent);

        Mad.this.finish();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
