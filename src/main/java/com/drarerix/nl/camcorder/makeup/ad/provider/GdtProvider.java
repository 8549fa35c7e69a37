/*
 * Makes the support library's FileProvider available under this package's own class name.
 */
package com.drarerix.nl.camcorder.makeup.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
