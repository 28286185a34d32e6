// Stand-in for EaseUI's com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu (the app's modified EaseUI
// module): an emoji keyboard, a grid of the groups' emoji icons followed by a delete key.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.teldarel.paodingche.R;

import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private static final int COLUMNS = 7;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 按表情组建出表情格子，最后一格为删除键
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // This builds one flat grid of every group's emojis with a single delete key, whereas
        // EaseUI shows paged groups, a delete key on each page and a tab bar to switch groups.
        removeAllViews();
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        int column = COLUMNS;
        for (EaseEmojiconGroupEntity group : groupEntities) {
            for (final EaseEmojicon emojicon : group.getEmojiconList()) {
                if (column == COLUMNS) {
                    row = addRow(cellHeight);
                    column = 0;
                }
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(emojicon.getIcon());
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setContentDescription(emojicon.getEmojiText());
                icon.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                });
                row.addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                column++;
            }
        }
        if (column == COLUMNS) {
            row = addRow(cellHeight);
            column = 0;
        }
        TextView delete = new TextView(getContext());
        delete.setText(R.string.ease_delete_key);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteImageClicked();
            }
        });
        row.addView(delete, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        column++;
        // 补齐最后一行，格子宽度一致
        for (; column < COLUMNS; column++) {
            row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private LinearLayout addRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }
}
