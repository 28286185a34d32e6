/*
 * Builds the styled text of a post from its plain text. Regex passes color @mentions and #topics#;
 * URLs found in the text, plus anchor texts taken from the HTML source, become tappable links that
 * open the in-app browser; and each emoji key from EmojData is replaced by an image. Every span is
 * set on the plain text, so the HTML only supplies link targets. When a TextView is given, it sets
 * the emoji size and receives LinkMovementMethod.
 */
package com.teldarel.paodingche.utils.emojUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;
import com.teldarel.paodingche.utils.EmojData;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 话题正文：@某人、#话题#、网址上色，网址可点开，表情文字换成表情图片
 */
public class WeiBoContentTextUtil {

    private static final Pattern AT = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");
    /**
     * A topic is text between two # marks with no # or whitespace inside: "#cars#" matches, but "#
     * cars#" does not.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * @param html     正文原文（HTML），其中的链接 <a href> 也做成可点的
     * @param text     去掉 HTML 标签后的正文，显示的就是它
     * @param context  上下文
     * @param textView 显示正文的 TextView，有可点的链接时给它设置 LinkMovementMethod
     */
    public static SpannableString getWeiBoContent(String html, String text, Context context, TextView textView) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        int color = ThemeManager.getThemeColor();
        boolean hasLink = false;

        Matcher at = AT.matcher(text);
        while (at.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), at.start(), at.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher topic = TOPIC.matcher(text);
        while (topic.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), topic.start(), topic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher url = URL.matcher(text);
        while (url.find()) {
            setLink(spannable, url.start(), url.end(), url.group(), context, color);
            hasLink = true;
        }

        // 原文里 <a href> 的文字在正文中找到时，也做成链接
        if (!TextUtils.isEmpty(html)) {
            Spanned parsed = Html.fromHtml(html);
            for (URLSpan span : parsed.getSpans(0, parsed.length(), URLSpan.class)) {
                String anchor = parsed.subSequence(parsed.getSpanStart(span), parsed.getSpanEnd(span)).toString();
                if (anchor.length() == 0 || TextUtils.isEmpty(span.getURL())) {
                    continue;
                }
                // Only the first occurrence of the anchor text in the plain text is linked.
                int index = text.indexOf(anchor);
                if (index >= 0) {
                    setLink(spannable, index, index + anchor.length(), span.getURL(), context, color);
                    hasLink = true;
                }
            }
        }

        // 表情
        int size = textView != null ? textView.getLineHeight() : 0;
        for (Map.Entry<String, Integer> entry : EmojData.emojMap.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            int index = text.indexOf(key);
            while (index >= 0) {
                // A drawable is fetched for each occurrence, so each span carries its own bounds.
                Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                if (drawable != null) {
                    // Without a TextView the size is 0, and the drawable keeps its intrinsic width
                    // and height.
                    int w = size > 0 ? size : drawable.getIntrinsicWidth();
                    int h = size > 0 ? size : drawable.getIntrinsicHeight();
                    drawable.setBounds(0, 0, w, h);
                    spannable.setSpan(new ImageSpan(drawable), index, index + key.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The search resumes after the matched key, so every repeat of an emoji is
                // replaced and a key never matches inside itself.
                index = text.indexOf(key, index + key.length());
            }
        }

        if (hasLink && textView != null) {
            // ClickableSpans respond to taps only under LinkMovementMethod, which is set here only
            // when a link was added.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannable;
    }

    private static void setLink(SpannableString spannable, int start, int end, final String link,
                                final Context context, final int color) {
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The browser screen takes an ad bean, so the link is wrapped in one with a fixed
                // title.
                AdInfo.AdlistBean.AdBean bean = new AdInfo.AdlistBean.AdBean();
                bean.setAdname("网页链接");
                bean.setClickurl(link);
                BrowserActivity.launch(context, bean);
            }

            @Override
            public void updateDrawState(android.text.TextPaint ds) {
                ds.setColor(color);
                // Draws the link in the theme color without an underline, in place of the default
                // link style.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
