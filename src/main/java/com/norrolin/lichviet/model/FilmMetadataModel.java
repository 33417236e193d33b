/*
 * Every field is a String set once by a single fourteen-argument constructor and read through
 * getters, and there are no setters, so values are fixed once the object is built. The
 * constructor's parameter order differs from the field order: filmId and trailerUrl come first,
 * then genre, imdb, runningTime, releaseDate, language, director, cast, country, theaterId,
 * theaterTitle, bookingLink, and thumb last. Because every parameter is a String, swapping two
 * arguments still compiles and stores the values in the wrong fields.
 */
package com.norrolin.lichviet.model;

/**
 * The film part of an event, kept as JSON in EventModel.metadata.
 */
public class FilmMetadataModel {
    private String bookingLink;
    private String cast;
    private String country;
    private String director;
    private String filmId;
    private String genre;
    /**
     * Stored as text, not a number.
     */
    private String imdb;
    private String language;
    /**
     * Dates and the running time are plain strings; no format is enforced.
     */
    private String releaseDate;
    private String runningTime;
    private String theaterId;
    private String theaterTitle;
    private String thumb;
    /**
     * Kept as an unvalidated string.
     */
    private String trailerUrl;

    /**
     * Each argument is stored as given; null or empty strings are accepted and kept.
     */
    public FilmMetadataModel(String filmId, String trailerUrl, String genre, String imdb, String runningTime, String releaseDate,
                             String language, String director, String cast, String country, String theaterId, String theaterTitle,
                             String bookingLink, String thumb) {
        this.filmId = filmId;
        this.trailerUrl = trailerUrl;
        this.genre = genre;
        this.imdb = imdb;
        this.runningTime = runningTime;
        this.releaseDate = releaseDate;
        this.language = language;
        this.director = director;
        this.cast = cast;
        this.country = country;
        this.theaterId = theaterId;
        this.theaterTitle = theaterTitle;
        this.bookingLink = bookingLink;
        this.thumb = thumb;
    }

    public String getBookingLink() {
        return bookingLink;
    }

    public String getCast() {
        return cast;
    }

    public String getCountry() {
        return country;
    }

    public String getDirector() {
        return director;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getGenre() {
        return genre;
    }

    public String getImdb() {
        return imdb;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getTheaterId() {
        return theaterId;
    }

    public String getTheaterTitle() {
        return theaterTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }
}
