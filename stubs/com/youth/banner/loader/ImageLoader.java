// Stand-in for the Banner library (com.youth.banner): loads one image (whatever the app put in
// the banner's image list) into the ImageView of a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
