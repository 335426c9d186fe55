/*
 * Declares two string constants naming the content and privacy-policy forms.
 */
package com.lorrilia.helper.util.sp;

public class SpFormName {
    public static final String CONTENT_FORM = "content_form";
    public static final String PRIVACY_POLICY_FORM = "privacy_policy";
}
