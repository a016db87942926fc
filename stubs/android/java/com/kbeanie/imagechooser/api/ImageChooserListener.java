// Stand-in for image-chooser-library (com.kbeanie:image-chooser-library 1.6.x) ImageChooserListener: told the picture(s)
// picked, or why picking failed.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
