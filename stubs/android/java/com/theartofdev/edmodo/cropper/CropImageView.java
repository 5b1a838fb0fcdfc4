// Stand-in for the edmodo Android Image Cropper (not served by the registry): only the option types the app passes.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum RequestSizeOptions {
        RESIZE_FIT
    }

    public enum Guidelines {
        ON
    }

    public enum CropShape {
        OVAL
    }
}
