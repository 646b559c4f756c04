// Stand-in for the Umeng social SDK (com.umeng.socialize) SocializeEntity: what a share was about,
// handed to SnsPostListener.onComplete; the app reads nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
