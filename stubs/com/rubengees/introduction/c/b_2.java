package com.rubengees.introduction.c;

/**
 * Replacement for the intro library's slide entry (not served): a title, a description, an image
 * and a background colour, each a resource id.
 */
public class b_2 {

    private int title, description, image, colour;

    public b_2 a(int title) {
        this.title = title;
        return this;
    }

    public b_2 b(int description) {
        this.description = description;
        return this;
    }

    public b_2 c(int image) {
        this.image = image;
        return this;
    }

    public b_2 d(int colour) {
        this.colour = colour;
        return this;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getColour() {
        return colour;
    }
}
