/*
 * Holds eight string fields, each with a getter and a setter and no checks. Every field starts
 * null, and a setter stores whatever it is given, null included.
 */
package com.evsadex.mangazenfull.model;

/**
 * One series of the anime API, as ActivityLatest parses it and rebuilds it when searching.
 */
public class ModelLatest {
    /**
     * Rating and view count are strings too, so they are shown exactly as stored, and any numeric
     * use needs parsing. AdapterLatest binds only name, status, genres and rating, and
     * AdapterListAnime binds name and status, so id, image URL, views and description are carried
     * but not displayed.
     */
    private String categoryName, animeStatus, categoryId, categoryImageUrl, genreList, totalViews, description, rating;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAnimeStatus() {
        return animeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.animeStatus = animeStatus;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public String getGenreList() {
        return genreList;
    }

    public void setGenreList(String genreList) {
        this.genreList = genreList;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
