/*
 * Defines the string key constant for the privacy-policy consent flag.
 */
package com.lorrilia.helper.util.sp;

public class SPkeyName {
    //用户是否已经同意过协议
    public static final String PRIVACY_POLICY_HAS_ALLOWED = "privacy_policy_allow";
}
