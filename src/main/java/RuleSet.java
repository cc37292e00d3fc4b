/*
 * Top-level object that Parser serializes, pretty-printed, into subnets.json.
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
public class RuleSet implements Serializable {
    /**
     * Parser never sets this, so every file it writes carries version 3.
     */
    @SerializedName("version")
    private int version = 3;

    @SerializedName("rules")
    private List<Rule> rules = new LinkedList<>();
}
