/*
 * Single callback that carries a flag telling whether a child state is removed.
 */
package com.welbera.cicada.business.contact.view;

public interface IRemveChildStateView {

    void removeChildState(boolean remove);

}
