/*
 * Read at runtime by CommandManager for matching aliases and printing help lines.
 */
package tk.dalritia.safepet.command;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandInfo {

	String description();

	String usage();

	String[] aliases();

}
