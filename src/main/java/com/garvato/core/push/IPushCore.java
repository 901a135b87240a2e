package com.garvato.core.push;

import com.garvato.core.CoreComponent;

/**
 * The push service link: once created, the core starts the push service and hands its token to
 * the server with the login.
 */
public interface IPushCore extends CoreComponent {
}
