// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the base of the SDK's presenters.
package com.smaato.sdk.core.ad;

public abstract class BaseAdPresenter implements AdPresenter {
}
