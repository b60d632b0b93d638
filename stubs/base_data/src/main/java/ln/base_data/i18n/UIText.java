// Stand-in for the maker's ln.base_data module: a user interface text built from a German template.
package ln.base_data.i18n;

import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/** A finished user interface text. */
public class UIText {

    private final String text;

    private UIText(@NotNull String text) {
        this.text = text;
    }

    /** A builder for the German template; its placeholders are filled by {@link Builder#param}. */
    @NotNull
    public static Builder textDE(@NotNull String template) {
        return new Builder(template);
    }

    @Override
    public String toString() {
        return text;
    }

    //***************************************************************************

    /** Replaces the placeholders of a template by their values. */
    public static class Builder {

        private String text;

        private Builder(@NotNull String template) {
            this.text = template;
        }

        @NotNull
        public Builder param(@NotNull String placeholder, @NotNull Text value) {
            text = text.replace(placeholder, value.toString());
            return this;
        }

        @NotNull
        public UIText build() {
            return new UIText(text);
        }
    }
}
