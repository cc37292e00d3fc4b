/*
 * Gson model of the downloaded ranges document. Parser reads it, logs createDate and takes its
 * IPv4 list from prefixes.
 */
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class IpRanges implements Serializable {
    @SerializedName("syncToken")
    private String syncToken;
    @SerializedName("createDate")
    private String createDate;
    /**
     * This empty default survives when the key is absent, because Gson builds the object through
     * the no-argument constructor. An explicit JSON null still sets the field to null, which
     * Parser checks.
     */
    @SerializedName("prefixes")
    private List<Prefix> prefixes = new LinkedList<>();
    @SerializedName("ipv6_prefixes")
    private List<Ipv6Prefix> ipv6Prefixes = new LinkedList<>();
}
