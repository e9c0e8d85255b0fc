/*
 * Screen operations used by the presenter and the load callbacks: list data, the error, the
 * picker.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import java.util.List;

public interface ThemesView {
    void setData(List<ThemeItem> items);

    void showDownloadableThemesFailedError();

    void showPicker(ThemeListItem item);
}
