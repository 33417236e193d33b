/*
 * Groups two nested types: a read-only film description and a metadata record.
 * UpdateEventRsvpMetadata has only public fields and no methods. It bundles a film id with its
 * FilmEventRsvpModel, a theater id with a LocationCinemaModel, a booking link, start and end time
 * strings, a thumb and audit ids.
 */
package com.norrolin.lichviet.model;

public class UpdateEventRsvpResult {
    /**
     * Every field is a String, including releaseDate, runningTime and imdb, and none is parsed
     * here. There are no setters.
     */
    public static class FilmEventRsvpModel {
        private String cast;
        private String country;
        private String coverImage;
        private String description;
        private String director;
        private String displayTitleFilm;
        private String genre;
        private String imdb;
        private String language;
        private String releaseDate;
        private String runningTime;
        private String title;
        private String trailer;

        public String getCast() {
            return cast;
        }

        public String getCountry() {
            return country;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDescription() {
            return description;
        }

        public String getDirector() {
            return director;
        }

        public String getDisplayTitleFilm() {
            return displayTitleFilm;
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

        public String getTitle() {
            return title;
        }

        public String getTrailer() {
            return trailer;
        }
    }

    /**
     * Fields are public and unchecked. filmId need not match filmModel, and theaterId need not
     * match cinemaModel, since nothing links them. Either object field may be null.
     */
    public static class UpdateEventRsvpMetadata {
        public String bookingLink;
        public LocationCinemaModel cinemaModel;
        public int createBy;
        public String endTime;
        public String filmId;
        public FilmEventRsvpModel filmModel;
        public int id;
        public int modifyBy;
        public String startTime;
        public String theaterId;
        public String thumb;
    }
}
