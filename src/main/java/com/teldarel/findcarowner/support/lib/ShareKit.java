/*
 * Shares an item from a ShareInfo to one of four social platforms through Umeng's ShareAction,
 * chosen by a position index. The share image is the ShareInfo's picture URL, or a bundled icon
 * when that is empty. Each share gets its own UmClickLisnter bound to the calling activity. That
 * listener toasts the outcome, and on success also broadcasts a home-refresh action and closes the
 * activity. getInstance creates a new object every time, so successive shares share no state.
 */
package com.teldarel.findcarowner.support.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享Manager(分享成功后发送刷新首页广播)
 */

public class ShareKit {

    private ShareKit shareKit;

    /**
     * Creates a fresh instance on every call; nothing is cached.
     */
    public static ShareKit getInstance() {
        return new ShareKit();
    }

    /**
     * mPosition maps 0 to WeChat chat, 1 to WeChat Moments, 2 to QQ and 3 to QZone; mShareInfo
     * must be non-null because its fields are read before the switch.
     */
    public void sharePos(Activity activity, ShareInfo mShareInfo, int mPosition) {
        UMImage image;
        // Null or empty sharepic falls back to the decoded login icon bitmap, so a share always
        // carries an image.
        if (!TextUtils.isEmpty(mShareInfo.sharepic)) {
            image = new UMImage(activity, mShareInfo.sharepic);
        } else {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.login_icon_img));
        }
        switch (mPosition) {
            case 0:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(new UmClickLisnter(activity))
                        .withTitle(mShareInfo.title)
                        .withTargetUrl(mShareInfo.shareUrl)
                        .withText(mShareInfo.shareContent)
                        .withFollow("车主之家")
                        .withMedia(image).share();
                break;
            case 1:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UmClickLisnter(activity))
                        .withTitle(mShareInfo.title)
                        .withTargetUrl(mShareInfo.shareUrl)
                        .withText(mShareInfo.shareContent)
                        .withFollow("车主之家")
                        .withMedia(image).share();
                break;
            case 2:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(new UmClickLisnter(activity))
                        .withTitle(mShareInfo.title)
                        .withTargetUrl(mShareInfo.shareUrl)
                        .withText(mShareInfo.shareContent)
                        .withFollow("车主之家")
                        .withMedia(image).share();
                break;
            case 3:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).setCallback(new UmClickLisnter(activity))
                        .withTitle(mShareInfo.title)
                        .withTargetUrl(mShareInfo.shareUrl)
                        .withText(mShareInfo.shareContent)
                        .withFollow("车主之家")
                        .withMedia(image).share();
                break;
            // Any other position shares nothing and registers no callback, so the activity gets no
            // toast and stays open.
            default:
                break;
        }
    }

    /**
     * Inner listener that keeps the activity reference until Umeng reports a result.
     */
    class UmClickLisnter implements UMShareListener {

        private Activity mAcitvity;

        UmClickLisnter(Activity mAcitvity) {
            this.mAcitvity = mAcitvity;
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // Broadcasts the home-refresh action before finishing, while the activity is still a
            // valid context to send from; finish then closes the share screen.
            Toast.makeText(mAcitvity, "分享成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
            mAcitvity.sendBroadcast(intent);
            mAcitvity.finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failure and cancel only toast and leave the activity open so the user can try again.
            Toast.makeText(mAcitvity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mAcitvity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }
}
