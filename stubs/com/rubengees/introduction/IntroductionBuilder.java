/*
 * Shows the slides in a full-screen Dialog over the calling activity, unlike the intro library,
 * which starts its own activity for them.
 */
package com.rubengees.introduction;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rubengees.introduction.entity.Slide;

import java.util.List;

/**
 * Replacement for the intro library's builder (not served). introduceMyself() shows the slides one after the
 * other in a full-screen dialog: title, image and description on the slide's colour, with a
 * button to go on (the last one closes) and one to close at once.
 */
public class IntroductionBuilder {

    private final Activity activity;
    private List<Slide> slides;
    private int current;

    public IntroductionBuilder(Activity activity) {
        this.activity = activity;
    }

    public IntroductionBuilder withSlides(List<Slide> slides) {
        this.slides = slides;
        return this;
    }

    public void introduceMyself() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);
        final TextView title = text(page, "title", 28);
        final ImageView image = new ImageView(activity);
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView description = text(page, "description", 18);
        final Button next = new Button(activity);
        next.setTag("next");
        page.addView(next);
        Button close = new Button(activity);
        close.setTag("close");
        close.setText("Kapat");
        page.addView(close);

        final View.OnClickListener show = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && ++current >= slides.size()) {
                    dialog.dismiss();
                    return;
                }
                Slide slide = slides.get(current);
                title.setText(slide.getTitle());
                description.setText(slide.getDescription());
                image.setImageResource(slide.getImage());
                page.setBackgroundColor(activity.getColor(slide.getColour()));
                next.setText(current == slides.size() - 1 ? "Başla" : "İleri");
            }
        };
        next.setOnClickListener(show);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        current = 0;
        show.onClick(null);
        dialog.setContentView(page);
        dialog.show();
    }

    private TextView text(LinearLayout page, String tag, int size) {
        TextView view = new TextView(activity);
        view.setTag(tag);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        page.addView(view);
        return view;
    }
}
