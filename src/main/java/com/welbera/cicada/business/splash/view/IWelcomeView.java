/*
 * Callback through which welcome-page data is handed to the screen that displays it.
 */
package com.welbera.cicada.business.splash.view;

import com.welbera.cicada.business.splash.domain.WelcomeData;

public interface IWelcomeView{

    void showWelcomePage(WelcomeData welcomeData);
}
