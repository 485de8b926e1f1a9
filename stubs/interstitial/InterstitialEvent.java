// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an interstitial's event (the SDK's class under the name the app's
// code gives it).
package interstitial;

public enum InterstitialEvent { OPEN, CLICK, CLOSE }
