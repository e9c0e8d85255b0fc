/*
 * Gives the keyboard a style sheet that works out its background drawable each time it is asked.
 */
package mapped;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import theme.StyleSheet;

/**
 * Bindings mapped from the theme repository: id 2 is the keyboard background's style sheet (the
 * selected theme's background, else its key background colour), read at each draw.
 */
public final class MappedProvider implements Factory<Object> {
    public final Provider themeRepositoryProvider;
    public final int id;

    public MappedProvider(Provider themeRepositoryProvider, int id) {
        this.themeRepositoryProvider = themeRepositoryProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        // Only id 2 is bound here; any other id fails at once.
        if (this.id != 2) {
            throw new AssertionError(this.id);
        }
        ThemeRepository repository = (ThemeRepository) this.themeRepositoryProvider.get();
        // The lambda reads the selected theme on every call, so a newly applied theme shows up
        // without a new provider.
        return (StyleSheet) () -> {
            KeyboardThemeResources resources = repository.getSelectedTheme().resources;
            Drawable background = resources.getKeyboardBackground();
            if (background == null) {
                return new ColorDrawable(resources.getKeyBackgroundColor());
            }
            Drawable.ConstantState state = background.getConstantState();
            // newDrawable gives each caller its own instance over the shared state. mutate() is
            // the fallback when there is no constant state.
            return state != null ? state.newDrawable() : background.mutate();
        };
    }
}
