package com.rubengees.introduction.entity;

/**
 * Replacement for the intro library's slide entry (not served): a title, a description, an image
 * and a background colour, each a resource id.
 */
public class Slide {

    private int title, description, image, colour;

    public Slide withTitle(int title) {
        this.title = title;
        return this;
    }

    public Slide withDescription(int description) {
        this.description = description;
        return this;
    }

    public Slide withImage(int image) {
        this.image = image;
        return this;
    }

    public Slide withColorResource(int colour) {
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
