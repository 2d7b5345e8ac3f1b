package com.dorvatec.sattamatka;

/**
 * The application-wide component; its only implementation is SingletonComponentImpl.
 */
public interface SingletonComponent {
}
