/*
 * Wraps a single Config reference in an immutable holder whose field is fixed at construction.
 */
package model;

import settings.Config;

public final class ConfigHolder{
    public final Config config;

    public ConfigHolder(Config config){
        this.config=config;
    }
}
