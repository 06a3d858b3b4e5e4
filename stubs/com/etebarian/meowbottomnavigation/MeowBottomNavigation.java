package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the MeowBottomNavigation library, which no registry here serves: a row of
 * tappable icons, one of them chosen; choosing one tells the show listener.
 */
public class MeowBottomNavigation extends LinearLayout {

    public Function1<? super Model, ?> onShowListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(final Model model) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(model.icon);
        item.setTag(model);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(model.getId(), true);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The animate flag is ignored here, unlike the library, which animates the move to the chosen
     * item when the flag is true.
     */
    public void show(int id, boolean animate) {
        Model chosen = null;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            Model model = (Model) item.getTag();
            item.setSelected(model.getId() == id);
            item.setBackgroundColor(model.getId() == id ? 0xFFBBDEFB : 0);
            if (model.getId() == id) {
                chosen = model;
            }
        }
        if (chosen != null && onShowListener != null) {
            onShowListener.invoke(chosen);
        }
    }

    public void setOnShowListener(Function1<? super Model, ?> listener) {
        onShowListener = listener;
    }

    public static class Model {
        public final int id, icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }
}
