/*
 * Runs Parser.main end to end by pointing the ip.ranges.url system property at a local file URL,
 * then reading the files it leaves in the working directory. The tests cover a rule-set built from
 * a fixture, empty output when there are no IPv4 prefixes, and removal of both outputs after a
 * failed download. All three share ip-ranges.json and subnets.json on disk.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ParserTest {

    /**
     * Both paths resolve against user.dir, where these assertions expect Parser to write.
     */
    private static final Path IP_RANGES_JSON = Paths.get(System.getProperty("user.dir"), "ip-ranges.json");
    private static final Path SUBNETS_JSON = Paths.get(System.getProperty("user.dir"), "subnets.json");

    private static void run(String url) {
        // The property must be set before main runs, and it stays set after the test ends.
        System.setProperty("ip.ranges.url", url);
        Parser.main(new String[0]);
    }

    @Test
    void writesDistinctIpv4PrefixesOfTheStandIn() throws Exception {
        run("file:stubs/ip-ranges.json");

        JsonObject ruleSet = JsonParser.parseString(Files.readString(SUBNETS_JSON)).getAsJsonObject();
        assertEquals(3, ruleSet.get("version").getAsInt());
        JsonArray rules = ruleSet.getAsJsonArray("rules");
        assertEquals(1, rules.size());
        List<String> ipCidr = rules.get(0).getAsJsonObject().getAsJsonArray("ip_cidr").asList().stream()
                .map(cidr -> cidr.getAsString()).toList();
        // List equality makes order part of the check, not just membership.
        assertEquals(List.of("3.5.140.0/22", "15.230.56.104/31", "52.94.76.0/22"), ipCidr);
    }

    @Test
    void writesNoRuleSetWithoutPrefixes(@TempDir Path dir) throws Exception {
        Path document = Files.writeString(dir.resolve("ip-ranges.json"),
                "{\"syncToken\": \"1\", \"createDate\": \"2026-12-10-20-53-13\", \"ipv6_prefixes\": []}");
        run(document.toUri().toString());

        // Only an empty ipv6_prefixes list is present, so an empty file is expected rather than a
        // rule-set with an empty ip_cidr.
        assertEquals("", Files.readString(SUBNETS_JSON));
    }

    @Test
    void leavesNoEarlierOutputWhenTheDownloadFails(@TempDir Path dir) throws Exception {
        // Writing these files first makes the assertions show that a failed download deletes
        // earlier output.
        Files.writeString(IP_RANGES_JSON, "{}");
        Files.writeString(SUBNETS_JSON, "{}");
        run(dir.resolve("missing.json").toUri().toString());

        assertFalse(Files.exists(IP_RANGES_JSON));
        assertFalse(Files.exists(SUBNETS_JSON));
    }
}
