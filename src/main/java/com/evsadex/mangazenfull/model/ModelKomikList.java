package com.evsadex.mangazenfull.model;

/**
 * One manga of the komik API, as ActivityMangaList parses it. The id and image URL are kept but
 * not shown.
 */
public class ModelKomikList {
    private String mangaId, mangaName, mangaImage, mangaGenre, mangaView, mangaRate;

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaImage(String mangaImage) {
        this.mangaImage = mangaImage;
    }

    public String getMangaGenre() {
        return mangaGenre;
    }

    public void setMangaGenre(String mangaGenre) {
        this.mangaGenre = mangaGenre;
    }

    public String getMangaView() {
        return mangaView;
    }

    public void setMangaView(String mangaView) {
        this.mangaView = mangaView;
    }

    public String getMangaRate() {
        return mangaRate;
    }

    public void setMangaRate(String mangaRate) {
        this.mangaRate = mangaRate;
    }
}
