/*
 * A Kotlin lambda that builds the tutorial's pager adapter from the owning TutorialView's context.
 * TutorialView hands it to a lazy initializer, so the adapter is created on first use.
 */
package br.com.selrerex.widget;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.widgets.TutorialPagerAdapter;

final class TutorialAdapterFactory extends Lambda<TutorialPagerAdapter> implements Function0<TutorialPagerAdapter> {
    final TutorialView tutorial;

    @Override
    public final TutorialPagerAdapter invoke() {
        Context context = this.tutorial.getContext();
        return new TutorialPagerAdapter(context);
    }

    TutorialAdapterFactory(TutorialView tutorial) {
        // Arity 0, matching Function0.
        super(0);
        this.tutorial = tutorial;
    }
}
