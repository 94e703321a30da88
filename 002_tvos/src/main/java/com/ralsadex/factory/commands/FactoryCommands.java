package com.ralsadex.factory.commands;

/**
 * The factory commands that the factory manager hands out.
 */
public interface FactoryCommands {
}
