// Stand-in for the Chartboost delegate (an ad service, not rebuilt).
package com.chartboost.sdk;

public interface ChartboostDelegate {

    void s(String location, int error);

    void didCloseInterstitial(String location);

    void p(String location);

    void j(String location);

    void f(String location);

    void m(String location);

    void e(String location);
}
