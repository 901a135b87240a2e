package com.garvato.core;

// marker for the core services handed out by CoreManager2.getCore
public interface CoreComponent {
}
