/*
 * showPage stores the page type in a static field before starting the activity. onCreate and the
 * positive button both read that field, so the page shown depends on the last showPage call, not
 * on the intent. onCreate sets the title, text and button labels for each type. It reveals the
 * negative button for types 2 to 4 and the rate image for type 4. The positive button then opens
 * the store listing, starts an email or does nothing, and always finishes.
 */
package com.garratia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.activity.LowActivity;
import com.easy.cleaner.file.tools.R;

import unnamed.AnalyticsEvents;
import unnamed.IntentHelper;

/**
 * This File Common activity pages
 * @see #pageType
 *      type:
 *          about us
 *          update app
 *          feedback
 *          rate app
 * */
public class TempActivity extends LowActivity  {
    public TextView positiveButton;
    public TextView negativeButton;
    public View rateImage;
    /**
     * Static and not carried in the intent, so every instance reads the latest value set by
     * showPage. 0, or any value outside 1 to 4, hits the default branches and leaves the bare
     * layout.
     */
    public static int pageType = 0;

    public static int getPageType() {
        return pageType;
    }

    /**
     * pageType is one of:
     *      1.about us
     *      2.update app
     *      3.feedback
     *      4.rate app
     * */
    public static void showPage(Activity activity,int pageType) {
        // Set before startActivity so the value is already in place when onCreate runs.
        TempActivity.pageType = pageType;
        try {
            activity.startActivity(new Intent(activity, TempActivity.class));
        } catch (Exception ex) {
            AnalyticsEvents.trackEventByCategory
                    (activity, "startActivityException", ex.getMessage(), AnalyticsEvents.categoryEvent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_j_moon_ac);

        TextView titleTv = findViewById(R.id.temp_title);
        TextView infoTv = findViewById(R.id.temp_info);
        positiveButton = findViewById(R.id.temp_positiveButton);
        negativeButton = findViewById(R.id.temp_negativeButton);
        rateImage = findViewById(R.id.rate_image);
        switch (pageType) {
            // Type 1 leaves the negative button as the layout has it and relabels the positive
            // button to close; its click only finishes.
            case 1 : {
                titleTv.setText(R.string.about_us);
                // about_us_tips is formatted with the app_name string, this package's name and a
                // developer name, in that order.
                infoTv.setText(getString(R.string.about_us_tips,getString(cn.thinkingdata.android.R.string.app_name),
                        getPackageName(), "Example Developer"));
                positiveButton.setText(R.string.close);
                break;
            }
            case 2 : {
                titleTv.setText(R.string.update);
                // The update text is filled with a fixed version string, not one read from the
                // installed package.
                infoTv.setText(getString(R.string.update_tips, "1.0.4"));
                negativeButton.setVisibility(View.VISIBLE);
                positiveButton.setText(R.string.view_now);
                break;
            }
            case 3 : {
                titleTv.setText(R.string.feedback);
                infoTv.setText(R.string.feedback_tips);
                negativeButton.setVisibility(View.VISIBLE);
                positiveButton.setText(R.string.send);
                break;
            }
            case 4 : {
                // The rate page uses the app_name string as its title and is the only type that
                // shows the rate image.
                titleTv.setText(cn.thinkingdata.android.R.string.app_name);
                rateImage.setVisibility(View.VISIBLE);
                infoTv.setText(getString(R.string.rate_app_tips));
                negativeButton.setVisibility(View.VISIBLE);
                positiveButton.setText(R.string.rate_app);
                break;
            }
            default:
                break;
        }

        // The negative button only closes the page. Its listener is set for every type, though
        // only types 2 to 4 make it visible here.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageType is read again at click time through getPageType rather than captured in
                // onCreate, so a showPage call in between changes what this button does.
                switch (getPageType()) {
                    case 1 : {

                        break;
                    }
                    case 2 : {
                        // Types 2 and 4 both open the store page for this app's package; type 3
                        // starts an email to a fixed support address.
                        IntentHelper.INSTANCE.openAppStore(TempActivity.this, "com.easy.cleaner.file.tools");
                        break;
                    }
                    case 3 : {
                        IntentHelper.INSTANCE.sendEmail(TempActivity.this, "support@app.example");
                        break;
                    }
                    case 4 : {
                        IntentHelper.INSTANCE.openAppStore(TempActivity.this, "com.easy.cleaner.file.tools");
                        break;
                    }
                    default:
                        break;
                }
                // finish runs after every branch, including type 1 and unknown types.
                finish();
            }
        });

    }

}
