/*
 * Share data made of topic id, title, link, picture and content strings.
 */
package com.teldarel.findcarowner.model;

public class ShareInfo {

    public String tid;
    public String title;
    public String shareUrl;
    public String sharepic;
    public String shareContent;

}
