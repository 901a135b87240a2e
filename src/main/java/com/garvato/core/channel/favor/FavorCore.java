/*
 * Component type for the favorites feature that declares nothing beyond CoreComponent.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.CoreComponent;

public interface FavorCore extends CoreComponent {
}
