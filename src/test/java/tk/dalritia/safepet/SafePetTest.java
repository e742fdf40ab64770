/*
 * Runs the plug-in end to end. Each test starts console.Console as a separate JVM on a fresh
 * temporary server folder, with a profile service on a free local port, types actions into its
 * standard input and checks the printed lines, mostly their tail. Calls go start, then waitFor any
 * number of times, then finish. finish closes the input so the console ends, and fails on any
 * printed "error". Event actions print cancelled or allowed, and messages appear after the
 * receiving player's name in brackets.
 */
package tk.dalritia.safepet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test types lines into the console that plays the server, in a new server folder, and reads what it prints.
 */
class SafePetTest {

	// Al protects the wolf rex, which gets id 0; Bo is a stranger.
	static final String PROTECTED = "join Al\nop Al\njoin Bo\nspawn rex WOLF 5 64 5\nAl /safepet wand\nrightclick Al rex\n";

	/**
	 * JUnit gives each test a new empty folder, so pets.yml and the pet ids start over.
	 */
	@TempDir
	Path dir;
	Process console;
	BufferedReader out;
	Writer in;
	/**
	 * Collects everything read across waitFor and finish, so the final checks see the whole run.
	 */
	String printed = "";

	// Starts the console; config.yml gets these lines and profile-api pointed at the stand-in, unless null.
	void start(String config) throws Exception {
		// Finds a free port by opening and closing a socket on port 0. The console then binds its
		// profile service to that port.
		int port;
		try(ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// saveDefaultConfig keeps a config.yml written here. With null, the plug-in writes its
		// own, whose profile-api is not this port.
		if(config != null) {
			Files.createDirectories(dir.resolve("plugins/SafePet"));
			Files.write(dir.resolve("plugins/SafePet/config.yml"), (config + "\nprofile-api: http://localhost:" + port + "\n").getBytes(StandardCharsets.UTF_8));
		}
		// Uses the same Java and class path as the test, so the console finds the plug-in and the
		// stubs. Standard error is merged in, so stack traces end up in printed.
		console = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "console.Console", dir.toString(), "" + port).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(console.getInputStream(), StandardCharsets.UTF_8));
		in = new OutputStreamWriter(console.getOutputStream(), StandardCharsets.UTF_8);
	}

	// Types the lines, then reads what is printed until a line holds the text.
	void waitFor(String lines, String text) throws Exception {
		in.write(lines);
		in.flush();
		// Returns at the first line that holds the text, or at end of stream without failing if
		// the console ends first.
		for(String line; (line = out.readLine()) != null;) {
			printed += line + "\n";
			if(line.contains(text)) return;
		}
	}

	String finish(String lines) throws Exception {
		in.write(lines);
		// Closing the input ends the console's read loop; it stops its profile service and
		// returns, so readLine reaches end of stream.
		in.close();
		for(String line; (line = out.readLine()) != null;) printed += line + "\n";
		console.waitFor();
		// Console prints "error in '<line>'" when an action throws, so any failing action fails
		// the test.
		assertFalse(printed.contains("error") || printed.contains("Could not pass"), printed);
		return printed;
	}

	String run(String config, String lines) throws Exception {
		start(config);
		return finish(lines);
	}

	@Test
	void enables() throws Exception {
		// No config.yml is written, so the test checks that the plug-in creates all three files
		// itself. /safepet with no argument gives the help lines.
		String out = run(null, "join Al\nAl /safepet\n");
		for(String file : new String[] {"config.yml", "messages.yml", "pets.yml"}) assertTrue(Files.exists(dir.resolve("plugins/SafePet/" + file)), file);
		assertTrue(out.contains("[Al] /safepet wand - Obtain the pet protection wand\n"), out);
		assertTrue(out.contains("[Al] /safepet reload - Reloads the config file\n"), out);
	}

	@Test
	void wand() throws Exception {
		assertTrue(run("", "join Al\nop Al\nAl /safepet wand\ninv Al\n").contains("Al slot 0: STICK named Pet Wand"));
	}

	@Test
	void protect() throws Exception {
		// Nothing may print between the click on rex and the click on fox, so the wand must be
		// gone from Al's inventory once rex is protected. A stick renamed to the same words
		// without colour must not act as a wand.
		String out = run("", "spawn fox WOLF 1 64 1\n" + PROTECTED + "inv Al\nanvil Al Pet Wand\nrightclick Al fox\n");
		assertTrue(out.endsWith("[Al] [SafePet] Your pet is now protected.\n[Al] [SafePet] Its id is 0: change it with /safepet id 0 <newId>.\ncancelled\nallowed\n"), out);
	}

	@Test
	void getId() throws Exception {
		// The Pet ID Wand is also expected to be used up. Its renamed copy does nothing, and its
		// click is allowed.
		String out = run("", PROTECTED + "Al /safepet getid\nrightclick Al rex\ninv Al\nanvil Al Pet ID Wand\nrightclick Al rex\n");
		assertTrue(out.endsWith("[Al] [SafePet] This pet's id is 0.\ncancelled\nallowed\n"), out);
	}

	@Test
	void setId() throws Exception {
		// max-id-length 16 admits Rex. info rex then finds the pet whose id is Rex, so the lookup
		// is expected to ignore case.
		String out = run("max-id-length: 16", PROTECTED + "Al /safepet id 0 Rex\nAl /safepet info rex\n");
		assertTrue(out.contains("The pet's id has been changed.\n[Al] ID: Rex\n"), out);
	}

	@Test
	void info() throws Exception {
		String out = run("", PROTECTED + "Al /safepet m add 0 Bo\nAl /safepet info 0\n");
		assertTrue(out.endsWith("[Al] ID: 0\n[Al] Owner: Al\n[Al] Members: Bo\n"), out);
	}

	@Test
	void list() throws Exception {
		// l is an alias of list. Bo owns nothing, so only his header line is expected.
		String out = run("", PROTECTED + "Al /safepet list\nAl /safepet l Bo\n");
		assertTrue(out.endsWith("[Al] Al's Pets:\n[Al] - 0\n[Al] Bo's Pets:\n"), out);
	}

	@Test
	void members() throws Exception {
		// Bo is added twice and removed once as bo, yet none remain, so a member is expected to be
		// stored once and matched in any case.
		String out = run("", PROTECTED + "Al /safepet m add 0 Bo\nAl /safepet m add 0 Bo\nAl /safepet m remove 0 bo\nAl /safepet info 0\n");
		assertTrue(out.endsWith("The member has been removed.\n[Al] ID: 0\n[Al] Owner: Al\n[Al] Members: None\n"), out);
	}

	@Test
	void changeOwner() throws Exception {
		String out = run("", PROTECTED + "Al /safepet owner 0 Bo\nAl /safepet info 0\nBo /safepet list\n");
		assertTrue(out.endsWith("[Al] The pet has a new owner.\n[Al] ID: 0\n[Al] Owner: Bo\n[Al] Members: None\n[Bo] Bo's Pets:\n[Bo] - 0\n"), out);
	}

	@Test
	void unprotect() throws Exception {
		// cat takes id 1. After up 0, rex can be damaged, and when protected again it gets id 2,
		// not 0, so ids are not reused.
		String out = run("", PROTECTED + "spawn cat OCELOT 1 64 1\nAl /safepet wand\nrightclick Al cat\nAl /safepet up 0\ndamage rex\nAl /safepet wand\nrightclick Al rex\nAl /safepet list\n");
		assertTrue(out.endsWith("The pet is no longer protected.\nallowed\n[Al] [SafePet] Your pet is now protected.\n"
				+ "[Al] [SafePet] Its id is 2: change it with /safepet id 2 <newId>.\ncancelled\n[Al] Al's Pets:\n[Al] - 1\n[Al] - 2\n"), out);
	}

	@Test
	void teleportPet() throws Exception {
		String out = run("", PROTECTED + "move Al 100 70 -20\nAl /safepet tp 0\nwhere rex\n");
		assertTrue(out.endsWith("Your pet has been teleported to you.\nrex is in world at 100.0 70.0 -20.0\n"), out);
		// The pet's new position is expected to be saved in pets.yml as well.
		assertTrue(new String(Files.readAllBytes(dir.resolve("plugins/SafePet/pets.yml"))).contains("x: 100.0"));
	}

	@Test
	void teleportToPet() throws Exception {
		String out = run("", PROTECTED + "move rex 50 64 50\nAl /safepet tpto 0\nwhere Al\n");
		assertTrue(out.endsWith("You have been teleported to your pet.\nAl is in world at 50.0 64.0 50.0\n"), out);
	}

	@Test
	void reload() throws Exception {
		start("max-pets: 5");
		// waitFor lets the console finish these actions before config.yml is rewritten. After
		// reload, Al owns one pet, so asking for a wand hits the new limit of 1.
		waitFor(PROTECTED + "spawn mark COW 0 64 0\n", "mark spawned");
		Files.write(dir.resolve("plugins/SafePet/config.yml"), "max-pets: 1\n".getBytes(StandardCharsets.UTF_8));
		String out = finish("Al /safepet reload\nAl /safepet wand\n");
		assertTrue(out.endsWith("The config has been reloaded.\n[Al] [SafePet] You have reached the most pets you can protect: 1.\n"), out);
	}

	@Test
	void noDamage() throws Exception {
		// The first damage comes before protection and is allowed; the same damage after it is
		// cancelled.
		assertTrue(run("", "join Al\nop Al\nspawn rex WOLF 5 64 5\ndamage rex\nAl /safepet wand\nrightclick Al rex\ndamage rex\n").endsWith("allowed\n[Al] [SafePet] Your pet is now protected.\n[Al] [SafePet] Its id is 0: change it with /safepet id 0 <newId>.\ncancelled\ncancelled\n"));
	}

	@Test
	void interact() throws Exception {
		String out = run("", PROTECTED + "rightclick Bo rex\nAl /safepet m add 0 Bo\nrightclick Bo rex\n");
		assertTrue(out.endsWith("cancelled\n[Al] [SafePet] The member has been added.\nallowed\n"), out);
	}

	@Test
	void leash() throws Exception {
		// Bo is not a member, so leashing and unleashing are cancelled for him but allowed for the
		// owner Al.
		assertTrue(run("", PROTECTED + "leash Bo rex\nunleash Bo rex\nleash Al rex\nunleash Al rex\n").endsWith("cancelled\ncancelled\nallowed\nallowed\n"));
	}

	@Test
	void tame() throws Exception {
		// Only the first tame, in world, is announced; the second happens after moving to nether.
		// The split count gives 1 for one occurrence.
		String out = run("use-enabled-worlds: true\nenabled-worlds: [world]", "join Al\nspawn cat OCELOT 1 64 1\ntame Al cat\nmove Al 0 64 0 nether\ntame Al cat\n");
		assertEquals(1, out.split("You tamed an animal").length - 1, out);
	}

	@Test
	void joinWithNewName() throws Exception {
		// This is the UUID Console gives a joining Al, so Alan joins as the same player. pets.yml
		// must then hold the new owner-name and rex's current x of 9.0.
		UUID al = UUID.nameUUIDFromBytes("OfflinePlayer:Al".getBytes(StandardCharsets.UTF_8));
		String out = run("", PROTECTED + "move rex 9 64 9\njoin Alan " + al + "\nAlan /safepet list\n");
		assertTrue(out.endsWith("[Alan] Alan's Pets:\n[Alan] - 0\n"), out);
		String pets = new String(Files.readAllBytes(dir.resolve("plugins/SafePet/pets.yml")));
		assertTrue(pets.contains("owner-name: Alan") && pets.contains("x: 9.0"), pets);
	}

	@Test
	void refusedWithoutRights() throws Exception {
		String out = run("", PROTECTED + "Bo /safepet wand\nBo /safepet list Al\nperm Bo safepet.info\nBo /safepet info 0\nperm Bo safepet.setid\nBo /safepet id 0 x\n");
		// Bo has no op, so his wand is refused. list Al falls back to his own empty list.
		// safepet.info still gives him no access to Al's pet, and safepet.setid still requires him
		// to be the owner.
		assertTrue(out.endsWith("[Bo] [SafePet] You do not have permission to do that.\n[Bo] [SafePet] You can not view the pets of others.\n[Bo] Bo's Pets:\n"
				+ "[Bo] [SafePet] You have no access to that pet.\n[Bo] You are not the owner of that pet.\n"), out);
	}

	@Test
	void refusedArgumentsAndIds() throws Exception {
		String out = run("max-id-length: 3", PROTECTED + "Al /safepet info\nAl /safepet up 7\nAl /safepet id 0 Rexy\nAl /safepet id 0 0\n");
		// info with no id prints its usage, trailing space included. Rexy has 4 characters, past
		// max-id-length 3. Id 0 is already rex's own.
		assertTrue(out.endsWith("[Al] Usage: /safepet info <id> \n[Al] [SafePet] No pet has that id.\n[Al] That id is too long.\n[Al] A pet already has that id.\n"), out);
	}

	@Test
	void refusedUnknownPlayer() throws Exception {
		String out = run("", PROTECTED + "Al /safepet owner 0 Zed\nAl /safepet m add 0 Zed\nAl /safepet info 0\n");
		// Zed never joined, so the profile service answers 404 and both commands refuse. info
		// shows the pet unchanged.
		assertTrue(out.endsWith("[Al] That player could not be found.\n[Al] [SafePet] That player could not be found.\n[Al] ID: 0\n[Al] Owner: Al\n[Al] Members: None\n"), out);
	}

	// Bo holds a wand from before; two pets handed over put him past max-pets.
	@Test
	void refusedPastMaxPets() throws Exception {
		String out = run("max-pets: 1", PROTECTED + "op Bo\nBo /safepet wand\nAl /safepet owner 0 Bo\nspawn cat OCELOT 1 64 1\nAl /safepet wand\nrightclick Al cat\nAl /safepet owner 1 Bo\n"
				+ "spawn tom WOLF 2 64 2\nrightclick Bo tom\nBo /safepet wand\ninv Bo\n");
		// Using the old wand on tom and asking for a new one are both refused, while the click
		// event itself stays allowed.
		assertTrue(out.endsWith("[Bo] [SafePet] You have reached the most pets you can protect: 1.\nallowed\n[Bo] [SafePet] You have reached the most pets you can protect: 1.\n"), out);
	}

	@Test
	void refusedInWorld() throws Exception {
		// Only nether is enabled and Al stands in world, so the wand is refused and inv prints
		// nothing.
		assertTrue(run("use-enabled-worlds: true\nenabled-worlds: [nether]", "join Al\nop Al\nAl /safepet wand\ninv Al\n").endsWith("[Al] [SafePet] Pets can not be protected in this world.\n"));
	}

	@Test
	void refusedAnimals() throws Exception {
		// The cow cannot be protected and rex already is. getid only explains the ID wand. hold 1
		// selects the slot expected to hold it, since the Pet Wand still fills slot 0 after its
		// refused clicks.
		String out = run("", PROTECTED + "spawn moo COW 1 64 1\nAl /safepet wand\nrightclick Al moo\nrightclick Al rex\nAl /safepet getid\nhold Al 1\nrightclick Al moo\n");
		assertTrue(out.endsWith("[Al] [SafePet] That animal can not be protected.\nallowed\n[Al] [SafePet] That pet is already protected.\nallowed\n"
				+ "[Al] [SafePet] Right-click a protected pet with the Pet ID Wand to see its id.\n[Al] [SafePet] That animal is not protected.\nallowed\n"), out);
	}
}
