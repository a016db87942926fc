// Stand-in for image-chooser-library (com.kbeanie:image-chooser-library 1.6.x) ChosenImage: the file paths of a picked
// picture, its original and its thumbnail.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String filePathOriginal;
    private String fileThumbnail;

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public void setFilePathOriginal(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }
}
