/*
 * Request body carrying a single favorite flag, fixed at construction and exposed read-only.
 */
package br.com.selrerex.data.remote.model;

public final class FavoriteRequest {
    private final boolean favorite;

    public FavoriteRequest(boolean favorite) {
        this.favorite = favorite;
    }

    public final boolean getFavorite() {
        return this.favorite;
    }
}
