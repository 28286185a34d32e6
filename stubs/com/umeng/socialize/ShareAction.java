// Stand-in for the Umeng U-Share 6.0 API's com.umeng.socialize.ShareAction: share() reports
// onError(platform, "not installed") when no WeChat or QQ client is installed, and onResult when one is
// (under the setting pdc.social_user, see UMShareAPI).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private String mTitle;
    private String mTargetUrl;
    private String mText;
    private String mFollow;
    private UMImage mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withFollow(String follow) {
        mFollow = follow;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    /**
     * Content is ignored and no client opens here, and without a callback nothing happens, unlike
     * U-Share, which hands the content to the platform's app.
     */
    public void share() {
        if (mListener == null) {
            return;
        }
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            mListener.onError(mPlatform, new Throwable(mPlatform + " not installed"));
        } else {
            mListener.onResult(mPlatform);
        }
    }
}
