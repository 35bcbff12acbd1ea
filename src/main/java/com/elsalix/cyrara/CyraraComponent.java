/*
 * Marker interface with no methods, implemented by ViewModelComponent.
 */
package com.elsalix.cyrara;

public interface CyraraComponent {
}
