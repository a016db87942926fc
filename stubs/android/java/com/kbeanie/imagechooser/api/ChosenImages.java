// Stand-in for image-chooser-library (com.kbeanie:image-chooser-library 1.6.x) ChosenImages: the pictures of one
// multiple pick. The app picks single pictures only and reads nothing from it.
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
