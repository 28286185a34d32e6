/*
 * Shares a ShareInfo to one of four social platforms through the Umeng ShareAction builder.
 * sharePos picks the image first, then maps the pos index to a platform and fires the share.
 * UmClickLisnter reports the outcome with toasts. On success it also broadcasts a home-refresh
 * action and finishes the calling activity, so the caller should be an activity that may close
 * after sharing.
 */
package com.teldarel.paodingche.support.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareKit {

    private ShareKit shareKit;

    /**
     * Builds a fresh instance on every call rather than caching one, so no state is shared between
     * callers.
     */
    public static ShareKit getInstance() {
        return new ShareKit();
    }

    public void sharePos(Activity activity, ShareInfo info, int pos) {

        UMImage mImage;

        // A remote picture URL takes priority; when sharepic is null or empty, the bundled
        // launcher-style drawable is decoded and shared as the image.
        if (!TextUtils.isEmpty(info.sharepic)) {

            mImage = new UMImage(activity, info.sharepic);//网络图片
        } else {
            mImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.login_icon_img));//本地图片
        }


        // The index maps 0 to WeChat chat, 1 to WeChat Moments, 2 to QQ and 3 to QZone; any other
        // value matches no case and nothing is shared.
        switch (pos) {

            case 0:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(new UmClickLisnter(activity))
                        .withTitle(info.title).withTargetUrl(info.shareUrl).
                        withText(info.shareContent).withFollow("跑丁车").withMedia(mImage).share();
                break;
            case 1:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UmClickLisnter(activity))
                        .withTitle(info.title).withTargetUrl(info.shareUrl).
                        withText(info.shareContent).withFollow("跑丁车").withMedia(mImage).share();
                break;
            case 2:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(new UmClickLisnter(activity))
                        .withTitle(info.title).withTargetUrl(info.shareUrl).
                        withText(info.shareContent).withFollow("跑丁车").withMedia(mImage).share();
                break;
            case 3:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(new UmClickLisnter(activity))
                        .withTitle(info.title).withTargetUrl(info.shareUrl).
                        withText(info.shareContent).withFollow("跑丁车").withMedia(mImage).share();
                break;
        }

    }

    /**
     * Holds the activity that started the share so results can show toasts against it and, on
     * success, close it.
     */
    class UmClickLisnter implements UMShareListener {
        private Activity mAcitvity;

        UmClickLisnter(Activity activity) {
            mAcitvity = activity;
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mAcitvity, "分享成功", Toast.LENGTH_SHORT).show();

            // Any receiver registered for this action is told to reload the home data after a
            // successful share.
            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
            mAcitvity.sendBroadcast(intent);
            // Finishing here closes the share screen only on success; on error or cancel the
            // activity stays open.
            mAcitvity.finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mAcitvity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mAcitvity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }


}
