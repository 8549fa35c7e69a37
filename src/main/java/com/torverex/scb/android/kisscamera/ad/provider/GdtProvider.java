/*
 * Inherits all behaviour from FileProvider unchanged and adds no members.
 */
package com.torverex.scb.android.kisscamera.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
