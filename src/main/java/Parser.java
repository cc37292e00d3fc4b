/*
 * Command-line tool that deletes old output, downloads the IP ranges JSON into the working
 * directory, then writes its IPv4 prefixes to subnets.json as one deduplicated ip_cidr rule. main
 * runs clean, download and parse in that order because parse reads the file download wrote. Any
 * exception skips the remaining steps and is only logged.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

@Slf4j
public class Parser {

    private static final String URL_IP_RANGES = "https://ip-ranges.amazonaws.com/ip-ranges.json";
    /**
     * Both paths are resolved once, at class load, against the directory the program was started
     * from.
     */
    private static final String IP_RANGES_JSON = System.getProperty("user.dir") + File.separator + "ip-ranges.json";
    private static final String SUBNETS_JSON = System.getProperty("user.dir") + File.separator + "subnets.json";

    public static void main(String[] args) {
        try {
            log.info("Clean");
            clean();
            log.info("Download");
            download();
            log.info("Parse");
            parse();
            log.info("Complete");
        } catch (Exception e) {
            // The error is logged, not rethrown, so main returns normally even when a step fails.
            log.error("Parse error", e);
        }
    }

    private static void clean() throws Exception {
        // Deleting first means a failed run cannot leave old files behind that look like fresh
        // output.
        Files.deleteIfExists(Paths.get(IP_RANGES_JSON));
        Files.deleteIfExists(Paths.get(SUBNETS_JSON));
    }

    private static void download() throws Exception {

        // The system property ip.ranges.url overrides the default source. URI.create throws on a
        // malformed value.
        URL source = URI.create(System.getProperty("ip.ranges.url", URL_IP_RANGES)).toURL();
        File destination = new File(IP_RANGES_JSON);
        // 10 seconds gives 10000 ms, used as both the connect and the read timeout.
        int timeout = (int) Duration.ofSeconds(10).toMillis();

        FileUtils.copyURLToFile(source, destination, timeout, timeout);
    }

    private static void parse() throws Exception {

        try (Reader reader = new FileReader(IP_RANGES_JSON);
             Writer writer = new FileWriter(SUBNETS_JSON)) {

            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            IpRanges ipRanges = gson.fromJson(reader, IpRanges.class);

            log.info(ipRanges.getCreateDate());

            List<String> ipCidr = new LinkedList<>();

            List<Prefix> prefixes = ipRanges.getPrefixes();

            // This aborts before anything is written, though FileWriter has already created or
            // truncated an empty subnets.json.
            if (prefixes == null || prefixes.isEmpty()) {
                throw new NoSuchFieldException("Prefixes is empty!");
            }

            for (Prefix prefix : prefixes) {
                String ipPrefix = prefix.getIpPrefix();
                // Entries with a null or empty ip_prefix are skipped.
                if (StringUtils.isNotEmpty(ipPrefix)) {
                    ipCidr.add(ipPrefix);
                }
            }
            log.info("IP Cidr size: {}", ipCidr.size());
            // The same prefix can appear once per service, keep each only once
            ipCidr = ipCidr.stream().distinct().toList();
            log.info("Merged IP Cidr size: {}", ipCidr.size());

            Rule rule = new Rule();
            rule.setIpCidr(ipCidr);
            RuleSet ruleSet = new RuleSet();
            // The output shape is {"version": 3, "rules": [{"ip_cidr": [...]}]}, one rule holding
            // every prefix.
            ruleSet.setRules(Collections.singletonList(rule));

            writer.write(gson.toJson(ruleSet, RuleSet.class));
        }
    }
}
